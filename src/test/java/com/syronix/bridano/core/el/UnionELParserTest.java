/*
 * Checks that ELUtils.getStringValueFromEL joins two context values, referenced inside one #{...}
 * expression, when the plus sign between them has spaces on both sides.
 */
package com.syronix.bridano.core.el;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonPrimitive;
import com.syronix.bridano.core.base.HKContext;

import org.junit.Test;

public class UnionELParserTest {

    @Test
    public void partsWithSpacesAroundPlusAreEvaluated() {
        HKContext context = new HKContext(null, "union-test");
        context.putData("first", new JsonPrimitive("Hello"));
        context.putData("second", new JsonPrimitive("World"));
        assertEquals("HelloWorld", ELUtils.getStringValueFromEL("#{${first} + ${second}}", context, null));
    }
}
