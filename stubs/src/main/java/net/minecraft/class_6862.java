// Stand-in for Minecraft's tag key: the fluid that a fluid tag holds.
package net.minecraft;

public record class_6862(class_2680 fluid) {
}
