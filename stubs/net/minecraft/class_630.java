package net.minecraft;

/** Stand-in for Minecraft's ModelPart: a pivot in sixteenths of a block; a standing body is not rotated. */
public class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;

    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
    }
}
