/*
 * Times each call to a method of a GenerateService or ML2GenericHibernateDao subclass with around
 * advice, logs the elapsed milliseconds and adds them to a per-thread total. Time is summed only
 * on threads where the matching ThreadLocal already holds a Long; elsewhere it is just logged.
 */
package edu.talvolor.core.jmx;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class ML2SamplerAspect {

    private final static Logger logger = LoggerFactory.getLogger(ML2SamplerAspect.class);

    /** Per-thread totals of service and DAO time, started by setting 0L. */
    public static final ThreadLocal serviceAccumulator = new ThreadLocal();

    /**
     * A DAO call made inside a woven service method is timed in both totals, since both advices
     * apply.
     */
    public static final ThreadLocal daoAccumulator = new ThreadLocal();

    @Around("execution(* edu.talvolor.core.service.GenerateService+.*(..))")
    public Object sampleService(ProceedingJoinPoint joinPoint) throws Throwable {
        return doSample(joinPoint, serviceAccumulator);
    }

    @Around("execution(* edu.talvolor.core.dao.impl.ML2GenericHibernateDao+.*(..))")
    public Object sampleDao(ProceedingJoinPoint joinPoint) throws Throwable {
        return doSample(joinPoint, daoAccumulator);
    }

    /**
     * Example: the ThreadLocal holds 40L and the call takes 15 ms, so the total becomes 55L.
     */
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
