package edu.talvolor.core.jmx;

import edu.talvolor.core.dao.impl.ML2GenericHibernateDao;
import edu.talvolor.core.service.GenerateService;
import org.junit.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;

import static org.junit.Assert.*;

public class ML2SamplerAspectTest {

    public static class SlowDao extends ML2GenericHibernateDao {
        public void work(boolean fail) throws InterruptedException {
            Thread.sleep(25);
            if (fail) {
                throw new IllegalStateException();
            }
        }
    }

    public static class CallingService extends GenerateService {
        SlowDao dao;

        public void work() throws InterruptedException {
            dao.work(false);
        }
    }

    private static <T> T proxy(T target) {
        AspectJProxyFactory factory = new AspectJProxyFactory(target);
        factory.addAspect(ML2SamplerAspect.class);
        return factory.getProxy();
    }

    @Test
    public void callsAddToTheStartedTotalsOfTheirThread() throws Exception {
        CallingService service = new CallingService();
        service.dao = proxy(new SlowDao());
        service.dao.work(false);
        assertNull(ML2SamplerAspect.daoAccumulator.get());
        ML2SamplerAspect.serviceAccumulator.set(0L);
        ML2SamplerAspect.daoAccumulator.set(0L);
        proxy(service).work();
        long serviceTotal = (Long) ML2SamplerAspect.serviceAccumulator.get();
        assertTrue(serviceTotal >= 20 && (Long) ML2SamplerAspect.daoAccumulator.get() >= 20);
        try {
            service.dao.work(true);
            fail();
        } catch (IllegalStateException expected) {
        }
        long daoTotal = (Long) ML2SamplerAspect.daoAccumulator.get();
        assertTrue(daoTotal >= 40);
        ML2Sampler sampler = new ML2Sampler();
        sampler.sample(serviceTotal);
        sampler.sample(daoTotal);
        assertEquals(Math.max(serviceTotal, daoTotal), sampler.getMax());
        assertEquals((serviceTotal + daoTotal) / 2, sampler.getAverage());
        sampler.clear();
        assertEquals(0, sampler.getAverage());
    }
}
