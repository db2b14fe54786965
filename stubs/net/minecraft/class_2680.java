package net.minecraft;

/** Stand-in for Minecraft's BlockState. */
public class class_2680 {
    private final class_2248 block;
    private final class_2464 renderType;

    class_2680(class_2248 block, class_2464 renderType) {
        this.block = block;
        this.renderType = renderType;
    }

    public class_2464 method_26217() {
        return renderType;
    }

    @Override
    public String toString() {
        // Minecraft prints Block{id} plus any properties; this stub prints the bare id.
        return block.id;
    }
}
