package edu.talvolor.core.jmx;

/**
 * Simple, non-thread safe data sampler which also implements the {@code
 * ML2SamplerMBean} interface. It simply tracks object's total, max, and average
 * values.
 *
 */
public class ML2Sampler implements ML2SamplerMBean {

    private transient long total;

    private transient long count;

    private transient long max;

    /**
     * Add a "sample" of the given measurement.
     */
    public final void sample(final long time) {
        total += time;
        count++;
        // max starts at 0, so if every sample is negative, max stays 0.
        max = time > max ? time : max;
    }

    @Override
    public void clear() {
        max = 0L;
        count = 0L;
        total = 0L;
    }

    @Override
    public long getAverage() {
        // Integer division truncates: a total of 10 over 3 samples gives 3. With no samples it
        // returns 0 instead of dividing by zero.
        return count != 0L ? total / count : 0L;
    }

    @Override
    public long getCount() {
        return count;
    }

    @Override
    public long getMax() {
        return max;
    }

    @Override
    public long getTotal() {
        return total;
    }
}
