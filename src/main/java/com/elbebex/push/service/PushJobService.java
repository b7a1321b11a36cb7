package com.elbebex.push.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.elbebex.push.util.PushJobScheduler;

/**
 * The job that PushJobScheduler schedules every three hours. Each run schedules the next one and
 * reports no more work.
 */
public class PushJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Rescheduling here keeps the chain going; without it the job would run only once.
        PushJobScheduler.scheduleJobService(this);
        // false: nothing is left running in the background, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: the job is not retried when the system stops it.
        return false;
    }
}
