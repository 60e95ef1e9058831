/*
 * Keeps a window of weighted float samples, each carrying a data item, trimmed after every add to
 * a total weight of at most maxWeight. It answers weighted percentile and maximum queries over
 * that window. The list is re-sorted lazily, by insertion index for adding and trimming the oldest
 * and by value for queries. sortMode records the current order, so repeated calls of one kind skip
 * sorting. Up to five evicted Sample objects are kept for reuse.
 */
package com.lantalia.media.ibis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SlidingPercentile<T> {
  private final static Comparator<Sample> BY_INDEX = new Comparator<Sample>() {
    @Override
    public int compare(Sample c1, Sample c2) {
      return c1.index - c2.index;
    }
  };

  private final static Comparator<Sample> BY_WEIGHT = new Comparator<Sample>() {
    @Override
    public int compare(Sample c1, Sample c2) {
      return c1.value < c2.value ? -1 : (c2.value < c1.value ? 1 : 0);
    }
  };

  private final int maxWeight;
  private final Sample<T>[] samplePool;
  private final ArrayList<Sample<T>> samples;

  /**
   * -1 means unsorted, 0 means ordered by value through BY_WEIGHT, and 1 means ordered by index.
   */
  private int sortMode;
  private int totalWeight;
  private int nextIndex;
  private int poolSize;

  public SlidingPercentile(int maxWeight) {
    this.maxWeight = maxWeight;
    this.samplePool = new Sample[5];
    this.samples = new ArrayList<>();
    this.sortMode = -1;
  }

  private void sortByIndex() {
    if (this.sortMode != 1) {
      Collections.sort(this.samples, BY_INDEX);
      this.sortMode = 1;
    }
  }

  private void sortByWeight() {
    if (this.sortMode != 0) {
      Collections.sort(this.samples, BY_WEIGHT);
      this.sortMode = 0;
    }
  }

  public float getPercentile(float percentile) {
    this.sortByWeight();
    // Example: weights 2, 3, 5 with values 10, 20, 30 and percentile 0.5 give desiredWeight 5;
    // accumulation reaches 5 at the second sample, which returns 20.
    float desiredWeight = percentile * this.totalWeight;
    int accumulatedWeight = 0;

    for (int i = 0; i < this.samples.size(); ++i) {
      Sample sample = this.samples.get(i);
      accumulatedWeight += sample.weight;
      if (accumulatedWeight >= desiredWeight) {
        return sample.value;
      }
    }

    // Reached when the list is empty, or when desiredWeight exceeds the summed weights, as with a
    // percentile above 1.
    if (this.samples.isEmpty()) {
      return Float.NaN;
    } else {
      return this.samples.get(this.samples.size() - 1).value;
    }
  }

  public List<T> getValues() {
    this.sortByIndex();
    ArrayList<T> values = new ArrayList(this.samples.size());
    for (Sample<T> sample : this.samples) {
      values.add(sample.data);
    }
    return values;
  }

  public void addSample(int weight, float value, T data) {
    this.sortByIndex();
    Sample newSample;
    if (this.poolSize > 0) {
      newSample = this.samplePool[--this.poolSize];
    } else {
      newSample = new Sample();
    }

    newSample.index = this.nextIndex++;
    newSample.weight = weight;
    newSample.value = value;
    newSample.data = data;

    this.samples.add(newSample);
    this.totalWeight += weight;

    // Trimming starts from the oldest sample: one no heavier than the excess is removed, otherwise
    // it just loses the excess. Example: maxWeight 10 and weights 4, 5, then 3 give excess 2, so
    // the 4-weight sample drops to 2 and the total becomes 10.
    while (this.totalWeight > this.maxWeight) {
      int excessWeight = this.totalWeight - this.maxWeight;
      Sample<T> toRemove = this.samples.get(0);
      if (toRemove.weight <= excessWeight) {
        this.totalWeight -= toRemove.weight;
        this.samples.remove(0);
        // Beyond five pooled samples, evicted ones are simply dropped.
        if (this.poolSize < 5) {
          this.samplePool[this.poolSize++] = toRemove;
        }
      } else {
        toRemove.weight -= excessWeight;
        this.totalWeight -= excessWeight;
      }
    }
  }

  /**
   * This is the largest value in the window, the last one in value order.
   */
  public float getMaximum() {
    this.sortByWeight();
    return !this.samples.isEmpty() ? this.samples.get(this.samples.size() - 1).value : Float.NaN;
  }

  private static class Sample<V> {
    public int index;
    public int weight;
    public float value;
    public V data;

    private Sample() {
    }
  }
}
