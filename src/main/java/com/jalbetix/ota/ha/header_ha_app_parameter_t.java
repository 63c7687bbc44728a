/*
 * Reads and writes the app-parameter block: a version byte, a reserved byte, a 16-bit content
 * length and that many content bytes, which are decoded into HA_APParameter. On write, the content
 * is regenerated from APParameter and the length is recomputed. Edits therefore have to go through
 * APParameter, because changes made directly to content are overwritten.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_app_parameter_t {
	public byte hdr_version;//版本
	public byte reserved_0;
	public short size_of_content;
	public byte[] content;

	public HA_APParameter APParameter;
	
	public static header_ha_app_parameter_t read(byte[] arrImageData) throws Exception
    {
        if(arrImageData==null)
        {
        	throw new Exception("no_data="+"header_ha_app_parameter_t");
        }
        header_ha_app_parameter_t ret = new header_ha_app_parameter_t();
        ByteArrayInputStream stream = new ByteArrayInputStream(arrImageData);
        AWDataReader awreader = new AWDataReader(stream);
        
        ret.hdr_version= awreader.ReadByte();
        ret.reserved_0= awreader.ReadByte();
        ret.size_of_content= awreader.ReadInt16();
        // The length read here decides how many bytes are taken, and any bytes after them in the
        // block are ignored.
        ret.content= awreader.ReadBytes(ret.size_of_content);
        
        ret.APParameter=new HA_APParameter(ret.content);
        
        return ret;
    }
	
	public byte[] toImageData() throws Exception
    {
		if(this.APParameter==null)
		{
			throw new Exception("no_data="+"APParameter");
		}

		this.content= this.APParameter.toBinaryData();
		this.size_of_content=(short)this.content.length;
        
        List<Byte> _values = new ArrayList();
        _values.add(this.hdr_version);
        _values.add(this.reserved_0);
        Utils.append(_values,BitConverter.GetBytes(this.size_of_content));
        Utils.append(_values,this.content);

        byte[] _bytes = Utils.toArray(_values);

        return _bytes;

    }
}
