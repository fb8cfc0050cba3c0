// Stand-in for Minecraft's random source.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
	public class_5819(long seed) {
		super(seed);
	}

	public double method_43058() {
		return nextDouble();
	}
}
