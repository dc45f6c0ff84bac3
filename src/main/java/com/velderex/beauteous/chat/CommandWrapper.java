/*
 * Carries one MsgCommandObject as an EventBus event; subscribers register for this type and read
 * the command through getCommand.
 */
package com.velderex.beauteous.chat;

import com.velderex.beauteous.datamodels.hospitalpm.MsgCommandObject;

/**
 * 该类EventBus投递封装的数据
 */
public class CommandWrapper
{
	private MsgCommandObject command;

	public CommandWrapper(MsgCommandObject command)
	{
		this.command = command;
	}

	public MsgCommandObject getCommand()
	{
		return command;
	}
}
