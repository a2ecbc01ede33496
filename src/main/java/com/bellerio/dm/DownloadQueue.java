/*
 * Runs download requests through a priority queue that a pool of worker threads drains, and keeps
 * a synchronized set of active requests for duplicate checks and cancellation. add stamps each new
 * request with a rising sequence number before queueing it. Workers exist only after start or
 * setThreadPoolSize, and they share the queue and one delivery object bound to a Handler. Requests
 * count as duplicates when their URLs match.
 */
package com.bellerio.dm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {

  private final Set<KiiDownloadRequest> activeRequests = new HashSet<>();
  private PriorityBlockingQueue<KiiDownloadRequest> waitingQueue = new PriorityBlockingQueue<>();
  private AtomicInteger sequenceCounter = new AtomicInteger();
  private DownloadThread[] threads;
  private DownloadDelivery delivery;

  public DownloadQueue() {
    // Uses a main-looper Handler and one slot per available processor, but starts no threads.
    this(new Handler(Looper.getMainLooper()), Runtime.getRuntime().availableProcessors());
  }

  public void quit() {
    // Slots stay null until start fills them, so the null check lets quit run before any start.
    for (DownloadThread day : threads) {
      if (day != null) {
        day.quit();
      }
    }
  }

  public KiiDownloadRequest add(KiiDownloadRequest request) {
    if (request == null) {
      return null;
    }
    // The queue is set before the duplicate check, so a duplicate also points here, yet it is not
    // enqueued and gets no sequence number.
    request.setQueue(this);
    if (contains(request)) {
      return request;
    }
    synchronized (activeRequests) {
      activeRequests.add(request);
    }
    // The counter starts at zero, so the first added request gets 1 and the second gets 2.
    request.setSequenceNumber(nextSequence());
    waitingQueue.add(request);
    return request;
  }

  public boolean cancel(int targetSequence) {
    synchronized (activeRequests) {
      for (KiiDownloadRequest request : activeRequests) {
        if (request.getSequenceNumber() == targetSequence) {
          request.cancel();
          return true;
        }
      }
    }
    return false;
  }

  public void cancelAll() {
    synchronized (activeRequests) {
      for (KiiDownloadRequest request : activeRequests) {
        request.cancel();
      }
      activeRequests.clear();
    }
  }

  public void remove(KiiDownloadRequest request) {
    synchronized (activeRequests) {
      activeRequests.remove(request);
    }
  }

  public boolean contains(KiiDownloadRequest request) {
    if (request == null) {
      return false;
    }
    synchronized (activeRequests) {
      for (KiiDownloadRequest target : activeRequests) {
        // A null URL on an active request never matches, so such requests are never reported as
        // duplicates.
        if (target.getUrl() != null && target.getUrl().equals(request.getUrl())) {
          return true;
        }
      }
    }
    return false;
  }

  public int nextSequence() {
    return sequenceCounter.incrementAndGet();
  }

  public boolean containsUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    synchronized (activeRequests) {
      for (KiiDownloadRequest target : activeRequests) {
        if (target.getUrl() != null && target.getUrl().equals(url)) {
          return true;
        }
      }
    }
    return false;
  }

  public void setThreadPoolSize(int threadPoolSize) {
    quit();
    threads = new DownloadThread[threadPoolSize];
    start();
  }

  public void start() {
    // Existing workers are told to quit before new ones fill the slots, so calling start again
    // replaces the pool.
    quit();
    for (int i = 0; i < threads.length; i++) {
      DownloadThread day = new DownloadThread(waitingQueue, delivery);
      threads[i] = day;
      day.start();
    }
  }

  public DownloadQueue(Handler handler, int threadPoolSize) {
    threads = new DownloadThread[threadPoolSize];
    delivery = new DownloadDelivery(handler);
  }
}
