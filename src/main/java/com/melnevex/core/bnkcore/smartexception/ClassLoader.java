/*
 * Declares one lookup that resolves a class name to its Class object.
 */
package com.melnevex.core.bnkcore.smartexception;

public interface ClassLoader {

  Class<?> loadClass(String name);

}
