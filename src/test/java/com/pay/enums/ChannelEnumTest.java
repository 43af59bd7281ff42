/*
 * Checks that ChannelEnum.getChannelById returns each constant for its own value and MI_GU for an
 * unknown id such as 4242.
 */
package com.pay.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChannelEnumTest {

	@Test
	public void getChannelByIdFindsEveryConstantAndFallsBackToMiGu() {
		for (ChannelEnum channel : ChannelEnum.values()) {
			assertEquals(channel, ChannelEnum.getChannelById(channel.getValue()));
		}
		assertEquals(ChannelEnum.MI_GU, ChannelEnum.getChannelById(4242));
	}
}
