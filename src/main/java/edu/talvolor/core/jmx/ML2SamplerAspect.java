package edu.talvolor.core.jmx;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ML2SamplerAspect {

    private final static Logger logger = LoggerFactory.getLogger(ML2SamplerAspect.class);

    private Object doSample(ProceedingJoinPoint joinPoint, ThreadLocal accumulator) throws Throwable {
        long start = System.currentTimeMillis();
        try {
            Object result = joinPoint.proceed();
            long time = System.currentTimeMillis() - start;
            logger.info("doSample execute " + time + "ms.");
            Long total = (Long) accumulator.get();
            if (total != null) {
                accumulator.set(new Long(total.longValue() + time));
            }
            return result;
        } catch (Exception exception) {
            long time = System.currentTimeMillis() - start;
            logger.info("doSample execute " + time + "ms.");
            Long total = (Long) accumulator.get();
            if (total != null) {
                accumulator.set(new Long(total.longValue() + time));
            }
            throw exception;
        }
    }
}
