package edu.talvolor.core.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base, abstract class for implementers of services which want to encapsulate a "group" of ML2
 * business logic operations.
 * <p>
 * Loggers supported:
 * <ul>
 * <li> <b>logger</b>: standard {@link Logger} related to the categorization name of the instance
 * </ul>
 */
public abstract class GenerateService {

    /**
     * getClass() names the logger after the concrete service subclass.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

}
