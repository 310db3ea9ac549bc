package edu.talvolor.core.jmx;

/**
 * Under the JMX naming rule, ML2Sampler exposes these getters as attributes and clear as an
 * operation.
 */
public interface ML2SamplerMBean {

    /**
     * Get the total of the sampled measurements.
     */
    public long getTotal();

    /**
     * Get the number of measurements sampled by this harvester.
     */
    public long getCount();

    /**
     * Get the max of the sampled measurements.
     */
    public long getMax();

    /**
     * Get the average of the measurements sampled by this harvester.
     */
    public long getAverage();

    /**
     * Clear measurement counters.
     */
    public void clear();

}
