// Stand-in for Minecraft's registry byte buffer: carries the compound tags a codec writes, in order.
package net.minecraft;

import java.util.LinkedList;
import java.util.Queue;

public class class_9129 {
	private final Queue<class_2487> tags = new LinkedList<>();

	public void method_10794(class_2487 tag) {
		tags.add(tag);
	}

	public class_2487 method_10798() {
		return tags.poll();
	}
}
