/*
 * Base for commands that run one ITask request in startExecute; the task comes from the
 * constructor or from setTask.
 */
package com.zentalix.zb.http.command;

import com.zentalix.zb.http.services.ITask;

public abstract class Command {

	ITask  task ;
	public Command(ITask task){
		this.task =task ;
	}
	
	public Command() {
	}
	
	public  abstract void  startExecute() throws Exception;
	
	public ITask getTask() {
		return task;
	}
	public void setTask(ITask task) {
		this.task = task;
	}
	
	
	
	
	
	
}
