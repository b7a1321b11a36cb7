/*
 * Schedules a persisted JobScheduler job for PushJobService on API 21 and above, and only when the
 * app's manifest declares that service. The manifest check runs once per process and its result is
 * kept in a static field. Each later call cancels the job under the fixed ID, logs the pending
 * jobs and schedules a fresh one. Any error goes to ErrorLogger instead of being thrown.
 */
package com.elbebex.push.util;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.elbebex.push.service.PushJobService;

import java.util.List;

public final class PushJobScheduler {
    private static final int JOB_ID = 428282369;
    /**
     * Null until the first call, then holds the manifest lookup result for the life of the
     * process.
     */
    private static Boolean hasJobService = null;

    // Replaces the pending push job with one that runs in three hours
    public static void scheduleJobService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (hasJobService == null) {
                    hasJobService =
                            PushUtils.hasService(context, PushJobService.class.getName());
                }
                if (hasJobService) {
                    JobScheduler jobScheduler =
                            (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    // Cancelling first removes any earlier job with this ID, so the delay restarts
                    // from now.
                    jobScheduler.cancel(JOB_ID);
                    List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
                    if (allPendingJobs != null && allPendingJobs.size() > 0) {
                        for (JobInfo jobInfo : allPendingJobs) {
                            PushLog.log("####Pending JobService1 : " +
                                    jobInfo.getId() + ", " + jobInfo.getService());
                        }
                    }
                    JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                            new ComponentName(context, PushJobService.class));
                    builder.setMinimumLatency(10800000L);
                    // Setting the minimum latency and the deadline to the same 10,800,000 ms (3 ×
                    // 3600 × 1000) fixes the run at the three-hour mark.
                    builder.setOverrideDeadline(10800000L);
                    builder.setPersisted(true);
                    PushLog.log("####Schedule JobService 1");
                    PushLog.log("####Schedule JobService 2 : "
                            .concat(String.valueOf(jobScheduler.schedule(builder.build()))));
                    // This walks the list fetched before schedule(), not a new query.
                    if (allPendingJobs != null && allPendingJobs.size() > 0) {
                        for (JobInfo jobInfo : allPendingJobs) {
                            PushLog.log("####Pending JobService2 : " +
                                    jobInfo.getId() + ", " + jobInfo.getService());
                        }
                    }
                }
            } catch (Throwable th) {
                ErrorLogger.log(th);
            }
        }
    }
}
