// Stand-in for Minecraft's entity types.
package net.minecraft;

public class class_1299<T> {
	public static final class_1299<class_1309> field_6051 = new class_1299<>();
	public static final class_1299<class_1657> field_6097 = new class_1299<>();
}
