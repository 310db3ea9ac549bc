package edu.talvolor.core.jmx;

import edu.talvolor.core.dao.impl.ML2GenericHibernateDao;
import edu.talvolor.core.service.GenerateService;
import org.junit.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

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
            proxy(new SlowDao()).work();
        }
    }

    static <T> T proxy(T target) {
        AspectJProxyFactory factory = new AspectJProxyFactory(target);
        factory.addAspect(ML2SamplerAspect.class);
        return factory.getProxy();
    }

    @Test
    public void callsAddToTheStartedTotalsOfTheirThread() throws Exception {
        ML2SamplerAspect.serviceAccumulator.set(0L);
        ML2SamplerAspect.daoAccumulator.set(0L);
        try {
            proxy(new CallingService()).work();
            fail();
        } catch (IllegalStateException expected) {
        }
        ML2Sampler sampler = new ML2Sampler();
        sampler.sample((Long) ML2SamplerAspect.daoAccumulator.get());
        sampler.sample((Long) ML2SamplerAspect.serviceAccumulator.get());
        assertTrue(sampler.getMax() >= 20 && sampler.getTotal() >= 40);
        assertEquals(sampler.getTotal() / 2, sampler.getAverage());
        sampler.clear();
        assertEquals(0, sampler.getAverage());
    }
}
