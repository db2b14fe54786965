/*
 * Entries hold only a position matrix, without Minecraft's normal matrix; toString, which prints
 * the pose, belongs to this stub alone.
 */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack: a stack of pose matrices. */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    /** The pose's top three rows, to three decimals. */
    @Override
    public String toString() {
        Matrix4f m = stack.peek();
        StringBuilder s = new StringBuilder("[");
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                s.append(String.format(Locale.ROOT, "%.3f", Math.round(m.get(col, row) * 1000f) / 1000f));
                s.append(col < 3 ? " " : row < 2 ? " | " : "]");
            }
        }
        return s.toString();
    }
}
