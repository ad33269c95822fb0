package com.galvalor.core.component.map.model.converter;

/**
 * Marks a converter from data F to markers T with a config C. Each converter declares its own
 * convert method, since their inputs differ (a config, or a context and a centre).
 */
public interface MarkerConverter<F, T, C> {

    /**
     * Base of the classes that hand out converters.
     */
    abstract class Factory {
    }
}
