/*
 * Proxies service and DAO subclasses with ML2SamplerAspect and checks that the thread's
 * accumulators grow by time spent, with service time covering the nested DAO call even when it
 * throws. It then checks ML2Sampler's max and average.
 */
package edu.talvolor.core.jmx;

import edu.talvolor.core.dao.impl.ML2GenericHibernateDao;
import edu.talvolor.core.service.GenerateService;
import org.junit.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

import static edu.talvolor.core.jmx.ML2SamplerAspect.*;
import static org.junit.Assert.*;

public class ML2SamplerAspectTest {

    public static class SlowDao extends ML2GenericHibernateDao {
        public void work() throws Exception {
            Thread.sleep(25);
            throw new IllegalStateException();
        }
    }

    public static class CallingService extends GenerateService {
        public void work() throws Exception {
            Thread.sleep(25);
            try {
                // The DAO exception must pass through both proxies unchanged.
                proxy(new SlowDao()).work();
                fail();
            } catch (IllegalStateException expected) {
            }
        }
    }

    static <T> T proxy(T target) {
        AspectJProxyFactory factory = new AspectJProxyFactory(target);
        factory.addAspect(ML2SamplerAspect.class);
        return factory.getProxy();
    }

    @Test
    public void callsAddToTheStartedTotalsOfTheirThread() throws Exception {
        // Zeroed first so the totals reflect only this call on the current thread.
        serviceAccumulator.set(0L);
        daoAccumulator.set(0L);
        proxy(new CallingService()).work();
        long daoTotal = (Long) daoAccumulator.get();
        long serviceTotal = (Long) serviceAccumulator.get();
        // Each sleep is 25 ms; the bound of 20 leaves slack for timer resolution.
        assertTrue(daoTotal >= 20 && serviceTotal >= daoTotal + 20);
        ML2Sampler sampler = new ML2Sampler();
        sampler.sample(serviceTotal);
        sampler.sample(daoTotal);
        assertEquals(serviceTotal, sampler.getMax());
        // For totals 55 and 27, the expected average is 41.
        assertEquals((serviceTotal + daoTotal) / 2, sampler.getAverage());
    }
}
