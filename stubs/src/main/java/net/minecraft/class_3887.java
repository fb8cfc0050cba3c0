// Stand-in for Minecraft's renderer layer.
package net.minecraft;

public class class_3887<T, M> {
}
