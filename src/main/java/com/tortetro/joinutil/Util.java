package com.tortetro.joinutil;

import java.lang.reflect.Method;
import java.util.Arrays;

import snail.anysdk.utils.log.Logger;
import snail.anysdk.utils.log.LoggerFactory;

/**
 * Calls SDK classes by name, so a missing class or method is logged and the game goes on.
 */
public class Util {
	private static final Logger _logger = LoggerFactory.getLogger(Util.class);

	/**
	 * Makes an instance of className and invokes methodName on it with args, whose declared types
	 * are argsClass. Returns what the method returns, or null when it can't be called.
	 */
	public static Object callAnyMethod(String className, String methodName, Class[] argsClass, Object[] args) {
		try {
			Class<?> clazz = Class.forName(className);
			Method method = clazz.getMethod(methodName, argsClass);
			Object result = method.invoke(clazz.getDeclaredConstructor().newInstance(), args);
			_logger.debug("called " + clazz.getSimpleName() + "." + methodName + Arrays.toString(args));
			return result;
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			_logger.error(e, "no " + className + "." + methodName + Arrays.toString(argsClass));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
		return null;
	}
}
