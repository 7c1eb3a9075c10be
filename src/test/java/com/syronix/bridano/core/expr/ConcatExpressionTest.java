/*
 * Checks that ExpressionUtils.evalString concatenates two context values named inside one #{...}
 * expression, even with spaces around the plus sign between them.
 */
package com.syronix.bridano.core.expr;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonPrimitive;
import com.syronix.bridano.core.base.HKContext;

import org.junit.Test;

public class ConcatExpressionTest {

    @Test
    public void partsWithSpacesAroundPlusAreEvaluated() {
        HKContext context = new HKContext(null, "concat-test");
        context.putData("first", new JsonPrimitive("Hello"));
        context.putData("second", new JsonPrimitive("World"));
        assertEquals("HelloWorld", ExpressionUtils.evalString("#{${first} + ${second}}", context, null));
    }
}
