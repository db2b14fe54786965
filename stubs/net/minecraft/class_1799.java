package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item and a count. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    /** Count, then the item's raw id; a count of 0 is the empty stack. */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(
            (buf, stack) -> {
                buf.writeInt(stack.method_7960() ? 0 : stack.count);
                if (!stack.method_7960()) buf.writeInt(class_7923.field_41178.rawId(stack.item));
            },
            buf -> {
                int count = buf.readInt();
                return count == 0 ? field_8037 : new class_1799(class_7923.field_41178.byRawId(buf.readInt()), count);
            });

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    /**
     * Minecraft returns the air item for an empty stack; this stub returns the stored item, which
     * is null for the empty stack.
     */
    public class_1792 method_7909() {
        return item;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + class_7923.field_41178.method_10221(item);
    }
}
