package ts.someip.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Checks every constant of SomeIpTopic by reflection, in the order the class declares them, so an
 * added or edited key is checked too.
 */
public class SomeIpTopicTest {

	private static final Field[] KEYS = SomeIpTopic.class.getDeclaredFields();

	private static long value(Field key) throws IllegalAccessException {
		return key.getLong(null);
	}

	/**
	 * Each key of the given kind must be followed by the NOTIFY key of the same signal, equal to it
	 * with the leading digit changed to 9 and bit 0x8000 set, the low byte kept.
	 */
	private static void assertPairs(String kind, long leadingDigit) throws IllegalAccessException {
		int pairs = 0;
		for (int i = 0; i < KEYS.length; i++) {
			String name = KEYS[i].getName();
			if (name.contains("_" + kind + "_")) {
				Field notify = KEYS[i + 1];
				long key = value(KEYS[i]);
				assertEquals(name.replace("_" + kind + "_", "_NOTIFY_"), notify.getName());
				assertEquals(name, leadingDigit, key >>> 48);
				assertEquals(notify.getName(), (key & 0xFFFFFFFFFFFFL) | 0x9000000000000L | 0x8000L, value(notify));
				pairs++;
			}
		}
		assertTrue(pairs > 0);
	}

	@Test
	public void serviceAvailabilityKeysDifferAndOnlyTheServiceIdHasZeroLowBits() throws Exception {
		long id = SomeIpTopic.S2S_MANAGEMENT_INTERFACE_SERVICE_1_ID;
		long available = SomeIpTopic.S2S_MANAGEMENT_INTERFACE_SERVICE_1_AVAILABLE;
		long notAvailable = SomeIpTopic.S2S_MANAGEMENT_INTERFACE_SERVICE_1_NOT_AVAILABLE;
		assertNotEquals(id, available);
		assertNotEquals(id, notAvailable);
		assertNotEquals(available, notAvailable);
		for (Field key : KEYS) {
			assertEquals(key.getName(), value(key) == id, (value(key) & 0xFFFFL) == 0);
		}
	}

	@Test
	public void eachGetKeyIsFollowedByItsNotifyKey() throws Exception {
		assertPairs("GET", 7);
	}

	@Test
	public void eachSetKeyIsFollowedByItsNotifyKey() throws Exception {
		assertPairs("SET", 5);
	}

	@Test
	public void everyKeyHasThirteenHexDigitsWithMiddleDigits00010001() throws Exception {
		for (Field key : KEYS) {
			assertEquals(key.getName(), 13, Long.toHexString(value(key)).length());
			assertEquals(key.getName(), 0x00010001L, (value(key) >>> 16) & 0xFFFFFFFFL);
		}
	}

	@Test
	public void noTwoKeysAreEqual() throws Exception {
		Map<Long, String> names = new HashMap<>();
		for (Field key : KEYS) {
			String other = names.put(value(key), key.getName());
			assertNull(key.getName() + " equals " + other, other);
		}
	}
}
