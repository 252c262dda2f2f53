/*
 * Holds an integer type code, stored in a nullable mutable Int.
 */
package com.melnevex.core.bnkcore.event

class MockTestTheater(type: Int) {
    var type: Int? = type
}
