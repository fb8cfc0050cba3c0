// Stand-in for Minecraft's living entity renderer: keeps the layers added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_922<T, M> {
	public final List<class_3887<?, ?>> layers = new ArrayList<>();

	public boolean method_4046(class_3887<?, ?> layer) {
		return layers.add(layer);
	}
}
