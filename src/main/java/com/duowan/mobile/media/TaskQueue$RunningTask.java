package com.duowan.mobile.media;

class TaskQueue$RunningTask implements Runnable
{
    final TaskQueue this$0;
    private int callback;
    private int context;
    private long id;

    public TaskQueue$RunningTask(TaskQueue queue, long id, int callback, int context, int reserved)
    {
        super();
        this.this$0 = queue;
        this.id = id;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run()
    {
        if(!this.this$0.mCancelList.contains(Long.valueOf(this.id)))
        {
            this.this$0.RunTask(this.id, this.callback, this.context);
        }
        else
        {
            this.this$0.mCancelList.remove(Long.valueOf(this.id));
        }
    }
}
