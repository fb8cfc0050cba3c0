// Stand-in for Minecraft's voxel shape: empty or a full block.
package net.minecraft;

public record class_265(boolean method_1110) {
}
