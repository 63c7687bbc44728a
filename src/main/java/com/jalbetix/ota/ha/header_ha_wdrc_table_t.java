/*
 * Reads and writes the WDRC table block, whose 4-byte prefix holds a version byte, an element
 * count byte and a 16-bit element size. The content is count × size bytes and is handed, together
 * with both values, to HA_DSPParameter_WDRCTable. On write the content is regenerated, the count
 * is taken from the table object, and the element size is derived from the content length.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_wdrc_table_t {
	public byte hdr_version;//版本
	public byte number_of_element;
	public short size_of_element;
	public byte[] content;

	public HA_DSPParameter_WDRCTable DSPParameter_WDRCTable;
	
	public static header_ha_wdrc_table_t read(byte[] arrImageData) throws Exception
    {
        if(arrImageData==null)
        {
        	throw new Exception("no_data="+"header_ha_eq_table_t");
        }
        header_ha_wdrc_table_t ret = new header_ha_wdrc_table_t();
        ByteArrayInputStream stream = new ByteArrayInputStream(arrImageData);
        AWDataReader awreader = new AWDataReader(stream);
        
        ret.hdr_version= awreader.ReadByte();
        ret.number_of_element= awreader.ReadByte();
        ret.size_of_element= awreader.ReadInt16();
        // Both values are signed, so a count byte of 0x80 or more reads negative, and with a
        // positive size the product turns negative and is rejected; count 2 and size 198 need 396
        // content bytes, so the block must be at least 400 bytes.
        int content_len = ret.number_of_element * ret.size_of_element;
        if(content_len<0||content_len>arrImageData.length-4)
        {
        	throw new Exception("data_length_error");
        }
        ret.content = awreader.ReadBytes(content_len);
        ret.DSPParameter_WDRCTable=new HA_DSPParameter_WDRCTable(ret.content
				,ret.number_of_element
                ,ret.size_of_element);
        
        return ret;
    }
	
	public byte[] toImageData() throws Exception
    {
		if(this.DSPParameter_WDRCTable==null)
		{
			throw new Exception("no_data="+"DSPParameter_WDRCTable");
		}
		this.content = this.DSPParameter_WDRCTable.toImageData();
		
		this.number_of_element=(byte)DSPParameter_WDRCTable.number_of_element;
		// The size is the content length divided by the count, so 396 bytes over 2 elements gives
		// 198; a count of zero makes this integer division throw ArithmeticException, and a
		// non-zero remainder is rejected just below.
		this.size_of_element=(short)(this.content.length/this.number_of_element);
		if(this.content.length%this.number_of_element!=0)
		{
			throw new Exception("data_error="+"DSPParameter_WDRCTable");
		}
        List<Byte> buffer = new ArrayList();
        
        buffer.add(this.hdr_version);
        buffer.add(this.number_of_element);
        Utils.append(buffer,BitConverter.GetBytes(this.size_of_element));
        Utils.append(buffer,this.content);

        byte[] ret = Utils.toArray(buffer);

        return ret;
    }
}
