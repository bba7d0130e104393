// Stand-in for Minecraft's HitResult
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    public HitResult(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        /**
         * Only BLOCK exists here, unlike Minecraft, which also has MISS and ENTITY.
         */
        BLOCK
    }
}
