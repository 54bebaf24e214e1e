package com.fenlezo.lib.util;

/**
 * The same styled-text builder as SpanTextBuilder, under the name the gift adapter uses.
 */
public class SpanBuilder extends SpanTextBuilder {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }
}
