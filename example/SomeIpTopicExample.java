import java.lang.reflect.Field;

import ts.someip.plugin.SomeIpTopic;

/**
 * Example caller: prints, for each hex key on the command line, the name of the SomeIpTopic
 * constant equal to it on the full value, or a line saying no topic has that key.
 */
public class SomeIpTopicExample {

	public static void main(String[] args) throws IllegalAccessException {
		for (String arg : args) {
			long key = Long.parseLong(arg.replaceFirst("^0[xX]", ""), 16);
			String name = "no topic has this key";
			for (Field field : SomeIpTopic.class.getFields()) {
				if (field.getLong(null) == key) {
					name = field.getName();
				}
			}
			System.out.printf("0x%X %s%n", key, name);
		}
	}
}
