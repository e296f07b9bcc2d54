package snail.anysdk.utils.log;

import java.util.HashMap;

public class LoggerFactory {

	/**
	 * The log tag.
	 */
	public static final String TRACE_TAG = "Snail_AnySDK";
	
	/**
	 * The log pool.
	 */
	private static final HashMap<String, Logger> _logs = new HashMap<String, Logger>();

	/**
	 * Get log object for the input class type.
	 */
	public static Logger getLogger(Class<?> clazz) {
		// Keyed by fully qualified class name, so each class reuses one Logger whose target is
		// that name.
		String key = clazz.getName();
		if (!_logs.containsKey(key)) {
			_logs.put(key, new Logger(key));
		}
		return _logs.get(key);
	}
}
