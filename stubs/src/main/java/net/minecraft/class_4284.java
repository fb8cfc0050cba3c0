// Stand-in for Minecraft's data-fixer types.
package net.minecraft;

public enum class_4284 {
	field_19212
}
