// Stand-in for Minecraft's fluid state: the fluid of a block, if it holds one.
package net.minecraft;

public record class_3610(class_2680 block) {
	public boolean method_15769() {
		return block != class_2680.WATER && block != class_2680.LAVA;
	}

	public boolean method_15767(class_6862 tag) {
		return tag.fluid() == block;
	}
}
