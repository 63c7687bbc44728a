/*
 * Holds one WDRC group that is parsed from, and written back to, a 189- or 198-byte block. The
 * byte-array constructor reads the fields in stream order through one AWDataReader and hands each
 * 11-byte channel entry to Group_Data. The int constructor builds the same shape from fixed
 * defaults without any input. toImageData writes the fields back in the order they were read. Only
 * whether Level_PEQ_Band is null decides which length comes out, so a parsed block is written back
 * at its original size.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One WDRC group: an MFA_Shift byte, 17 fixed 11-byte channel entries, the Ges_Multiplier_shift
 * byte, and an optional 9-byte tail that is present only in the 198-byte layout.
 */
public class HA_DSPParameter_WDRCTable_Group {
	public byte MFA_Shift;
	/**
	 * Both constructors size this to 17 and fill every slot, so toImageData can use each entry
	 * without a null check.
	 */
	public Group_Data[] TableData;
	public byte Ges_Multiplier_shift;
	/**
	 * Null for the 189-byte layout and an 8-byte array for the 198-byte one; toImageData appends
	 * this array and Reserved only when it is non-null.
	 */
	public byte[] Level_PEQ_Band;
	public byte Reserved;
	public static class Group_Data
	{
		public byte Attack_time;
		public byte Release_time;
		public byte Input_dB_1;
		public byte Gain_1;
		public byte Input_dB_2;
		public byte Gain_2;
		public byte Input_dB_3;
		public byte Gain_3;
		public byte Input_dB_4;
		public byte Gain_4;
		public byte MPO;
		/**
		 * Emits the 11 fields in the same order the reading constructor consumes them, so parsing
		 * an entry and writing it back gives identical bytes.
		 */
		public byte[] toImageData()
		{
			List<Byte> buffer = new ArrayList();
			buffer.add(this.Attack_time);
			buffer.add(this.Release_time);
			buffer.add(this.Input_dB_1);
			buffer.add(this.Gain_1);
			buffer.add(this.Input_dB_2);
			buffer.add(this.Gain_2);
			buffer.add(this.Input_dB_3);
			buffer.add(this.Gain_3);
			buffer.add(this.Input_dB_4);
			buffer.add(this.Gain_4);
			buffer.add(this.MPO);

			byte[] ret = Utils.toArray(buffer);

			return ret;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			{
				builder.append("Attack_time=" + this.Attack_time + ",");
                builder.append("Release_time=" + this.Release_time + ",");
                builder.append("Input_dB_1=" + this.Input_dB_1 + ",");
                builder.append("Gain_1=" + this.Gain_1 + ",");
                builder.append("Input_dB_2=" + this.Input_dB_2 + ",");
				builder.append("Gain_2=" + this.Gain_2 + ",");
                builder.append("Input_dB_3=" + this.Input_dB_3 + ",");
				builder.append("Gain_3=" + this.Gain_3 + ",");
                builder.append("Input_dB_4=" + this.Input_dB_4 + ",");
                builder.append("Gain_4=" + this.Gain_4 + ",");
                builder.append("MPO=" + this.MPO);
			}
			return builder.toString();
		}
		/**
		 * Leaves every field zero; the int constructor uses it and then assigns all eleven fields.
		 */
		Group_Data()
		{
			
		}
		/**
		 * Consumes exactly 11 bytes from the shared reader, so the caller's loop leaves the reader
		 * at the start of the next entry.
		 */
		Group_Data(AWDataReader awreader) throws Exception
		{
			this.Attack_time=awreader.ReadByte();
			this.Release_time=awreader.ReadByte();
			this.Input_dB_1=awreader.ReadByte();
			this.Gain_1=awreader.ReadByte();
			this.Input_dB_2=awreader.ReadByte();
			this.Gain_2=awreader.ReadByte();
			this.Input_dB_3=awreader.ReadByte();
			this.Gain_3=awreader.ReadByte();
			this.Input_dB_4=awreader.ReadByte();
			this.Gain_4=awreader.ReadByte();
			this.MPO=awreader.ReadByte();
		}
	}
	public HA_DSPParameter_WDRCTable_Group(byte[] arrRealData) throws Exception {
        if(arrRealData==null)
        {
        	throw new Exception("data_null_error");
        }
        // Only two layouts are accepted: 189 bytes is 1 MFA_Shift byte plus 17 groups of 11 bytes
        // plus Ges_Multiplier_shift, and 198 adds 8 Level_PEQ_Band bytes and Reserved (189 + 8 +
        // 1).
        if(!(arrRealData.length==189||arrRealData.length==198))
        {
        	throw new Exception("data_length_error");
        }
        TableData = new Group_Data[17];
        ByteArrayInputStream stream = new ByteArrayInputStream(arrRealData);
        AWDataReader awreader = new AWDataReader(stream);

		this.MFA_Shift = awreader.ReadByte();
        // Each entry advances the same reader by 11 bytes, so after the loop 188 bytes are
        // consumed and the next byte is Ges_Multiplier_shift.
        for (int i = 0; i < TableData.length; i++)
        {
            TableData[i] = new Group_Data(awreader);
        }
        this.Ges_Multiplier_shift = awreader.ReadByte();
        
        // Returning here leaves Level_PEQ_Band null, which makes toImageData write the 189-byte
        // form again.
        if(arrRealData.length==189)
        {
        	return;
        }
    	//198
        Level_PEQ_Band=new byte[8];
        for (int i = 0; i <Level_PEQ_Band.length; i++)
        {
        	Level_PEQ_Band[i]= awreader.ReadByte();
        }
        this.Reserved = awreader.ReadByte();
    }
	/**
	 * Builds a group without input bytes and applies the same length check as the parsing
	 * constructor to choose one of the two layouts.
	 */
	public HA_DSPParameter_WDRCTable_Group(int len) throws Exception
	{
		if(!(len==189||len==198))
        {
        	throw new Exception("data_length_error");
        }
		// All 17 entries receive the same fixed default values.
		this.MFA_Shift=6;
		TableData = new Group_Data[17];
        for (int i = 0; i < TableData.length; i++)
        {
            TableData[i] = new Group_Data();
            TableData[i].Attack_time= 20;
            TableData[i].Release_time=  20;
            TableData[i].Input_dB_1= 90;
            TableData[i].Gain_1= 0;
            TableData[i].Input_dB_2= 80;
            TableData[i].Gain_2= 0;
            TableData[i].Input_dB_3= 50;
            TableData[i].Gain_3= 0;
            TableData[i].Input_dB_4=0;
            TableData[i].Gain_4= 0;
            TableData[i].MPO= 127;
        }
		Ges_Multiplier_shift=11;
        if(len==189)
        {
        	return;
        }
        // For 198 the tail is 8 zero bytes and Reserved keeps its default of zero, so toImageData
        // produces 189 + 9 = 198 bytes.
        Level_PEQ_Band=new byte[8];
	}
	/**
	 * The tail adds Level_PEQ_Band.length + 1 bytes, so replacing the band array with one of
	 * another length changes the total beyond 198.
	 */
	public byte[] toImageData() throws Exception
	{
		List<Byte> buffer = new ArrayList();
		buffer.add(this.MFA_Shift);
		for (Group_Data temp : this.TableData)
        {
			Utils.append(buffer,temp.toImageData());
        }
		buffer.add(this.Ges_Multiplier_shift);
		if(this.Level_PEQ_Band!=null)
		{
			Utils.append(buffer,this.Level_PEQ_Band);
        	buffer.add(this.Reserved);
		}
		byte[] ret = Utils.toArray(buffer);

		return ret;
	}
}
