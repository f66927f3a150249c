/*
 * Bound service that, once a client calls doTask on its binder, repeatedly posts a MessageEvent
 * tagged with this class's name to the default EventBus. A Timer thread runs each task, which only
 * sends a message to the Handler, so the EventBus post happens on the handler's thread rather than
 * the timer thread. The single Timer is shared by every doTask call and is cancelled in onDestroy.
 */
package com.example.huayitms.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.mvplibrary.network.MessageEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class FindUnfinishedService extends Service {

    private MyBinder mBinder;

    /**
     * Cancelled in onDestroy, after which a java.util.Timer rejects new schedules with
     * IllegalStateException.
     */
    private final Timer timer = new Timer();
    private TimerTask task;

    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new MyBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder != null) {
            return mBinder;
        }
        return null;
    }

    //执行定时器操作
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(MessageEvent.newInstance(FindUnfinishedService.class.getName()));
        }
    };

    public class MyBinder extends Binder {
        /**
         * Each call schedules one more task on the shared timer, so calling it twice gives two
         * hourly posts. The first run comes after 2000 ms, and later runs every 3600000 ms, which
         * is 60 minutes.
         */
        public void doTask() {
            task = new TimerTask(){
                public void run() {
                    //发送消息，在handler接收
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };

            // 如果你需要启动后等待x毫秒再次执行，可以通过这种方式；period是时间间隔，单位毫秒
            timer.schedule(task, 2000, 3600000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在Service结束后关掉定时器
        timer.cancel();
    }
}
