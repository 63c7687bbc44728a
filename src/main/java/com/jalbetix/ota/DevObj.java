/*
 * Turns a stream of received bytes into frames, matches those frames against pending response
 * waits, and builds tracer command frames. Bytes from onDataReceived or getDataReceived pile up in
 * _listBuf, and readNext and fetchNext cut out complete frames that start with 'P','I' and carry a
 * little-endian length at offsets 8-9. Each batch of frames then clears matching entries from
 * _listFrameTrx, wakes threads waiting on ResReadInfo objects registered through addRRI, and adds
 * tracer text while a tracer command runs. Finally the batch goes to the registered listener. A
 * sender registers its ResReadInfo before calling write and then waits on it, as write_tracer
 * does.
 */
package com.jalbetix.ota;

import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class DevObj {

    public interface RxDataListener {
        void ondRxDataReceived(List<byte[]> data);
    }

    protected RxDataListener _rxDataListener = null;

    String TAG = "AW_OTA";

    /**
     * Bytes received but not yet cut into a frame; a partial frame stays here until more data
     * arrives.
     */
    protected List<Byte> _listBuf = new ArrayList<Byte>();

    /**
     * Pending response waits. They are added and scanned under the lock on this, and removed once
     * matched or once 20000 ms have passed.
     */
    protected List<ResReadInfo> _listRRI = new ArrayList<ResReadInfo>();

    private boolean _isTracerCmd = false;

    /**
     * Gathers tracer reply text only while write_tracer_res runs, and is null at other times.
     */
    private StringBuilder _sbTracerRes = null;

    protected boolean _isCountMoreFrame = false;

    /**
     * Counts received frames that pass isOTA, but only while _isCountMoreFrame is set.
     */
    protected int _moreFrameCount = 0;

    protected boolean _isLogTxRx = true;

    protected int _id = 0;

    /**
     * Read by addRRI(byte) to derive the next transmission id.
     */
    short _transmission = 0;

    /**
     * Sent frames that await a reply, guarded by their own monitor; byte 3 of each holds the
     * transmission id that getDataReceived matches.
     */
    protected final List<byte[]> _listFrameTrx = new ArrayList<byte[]>();

    public abstract void write(byte[] frame, String msg) throws Exception;

    public void setRxDataListener(RxDataListener rxDataListener) {
        this._rxDataListener = rxDataListener;
    }

    //with txId
    public ResReadInfo addRRI(final byte match_12th_byte , final short txId) {

        ResReadInfo rri = new ResReadInfo();

        // match_seq lists frame offsets and match_data the bytes expected at them, in the same
        // order. The id goes to offset 11 with its top bit set, so txId 5 gives 0x85.
        rri.match_seq = new int[] {0, 1, 2, 10, 11};
        rri.match_data = new byte[] {
                (byte)'P' , (byte)'I' , (byte)1 ,
                match_12th_byte
                , (byte)(txId | 0x80)};///////MSBbit=1

        // Locked on this because checkResReturn scans _listRRI and removes from it under the same
        // lock.
        synchronized (this) {
            _listRRI.add(rri);
        }
        return rri;
    }

    //txId taken from the next transmission number
    public ResReadInfo addRRI(final byte match_12th_byte) {
        ///////add txID//////
        short txId = _transmission;
        // The next id after _transmission wraps from 127 back to 0 and then gets the top bit. So
        // _transmission 5 gives 0x86, and 127 gives 0x80.
        txId = (short) (txId + 1);
        if (txId >= 128) {
            txId = 0;
        }

        txId = (short)(txId | 0x80);//MSBbit=1

        ResReadInfo rri = new ResReadInfo();

        rri.match_seq = new int[] {0, 1, 2, 10, 11};
        rri.match_data = new byte[] {
                (byte)'P' , (byte)'I' , (byte)1 ,
                match_12th_byte
                , (byte)txId};

        synchronized (this) {
            _listRRI.add(rri);
        }
        return rri;
    }

    public void addRRI(final ResReadInfo rri) {
        synchronized (this) {
            _listRRI.add(rri);
        }
    }

    /**
     * Each helper fixes the byte compared at offset 10 and takes its id from addRRI(byte).
     */
    public ResReadInfo addRRI_OTA(){
        return addRRI((byte)0x06);
    }

    public ResReadInfo addRRI_MMI(){
        return addRRI((byte)0x07);
    }

    public ResReadInfo addRRI_DSP(){
        return addRRI((byte)0x04);
    }

    public ResReadInfo addRRI_HA(){
        return addRRI((byte)0x0b);
    }

    /**
     * Appends data to the buffer, cuts every complete frame and returns them. When no full frame
     * is ready yet it returns an empty list and notifies no one.
     */
    public List<byte[]> getDataReceived(byte[] data) {
        if (_isLogTxRx)
            System.out.println(TAG + "[" + _id +"][RW]"+ Utils.toHexString(data, -1));

        for (byte b : data) {
            _listBuf.add(b);
        }

        List<byte[]> list = readNext();

        if (list.size() == 0) return list;

        if(_isCountMoreFrame){
            synchronized (_listFrameTrx) {
                for(byte[] rx_bytes : list){
                    // Only frames of at least 13 bytes with the expected three-byte header are
                    // treated as carrying an id at offset 11.
                    if(rx_bytes.length < 13 || rx_bytes[0] != 80|| rx_bytes[1] != 73|| rx_bytes[2] != 1) continue;

                    byte txId = rx_bytes[11];
                    // Clears the top bit that replies set, so a reply id of 0x86 matches a sent
                    // frame whose byte 3 is 6.
                    txId = (byte)(txId & 0x7F);

                    // Scans from the newest entry and removes only the first match, so sent frames
                    // sharing one id are cleared one per reply.
                    for(int j=_listFrameTrx.size()-1;j>=0;j--){
                        if(_listFrameTrx.get(j)[3] == txId){
                            _listFrameTrx.remove(j);
                            if (_isLogTxRx)
                                System.out.println("remove_trx="+Utils.toHex(txId));
                            break;
                        }
                    }
                }
            }
        }

        // Wakes waiting senders and gathers tracer text before the frames reach the listener.
        checkResReturn(list);

        if (_isLogTxRx) {
            for (byte[] bytes : list) {
                System.out.println(TAG + "[RX]" + Utils.toHexString(bytes, -1));
            }
        }
        try {
            // Copies the listener to a local so that a concurrent setRxDataListener(null) cannot
            // clear it between the check and the call. Listener exceptions are printed and do not
            // stop the return.
            RxDataListener listener = _rxDataListener;
            if (listener != null) {
                listener.ondRxDataReceived(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    public void onDataReceived(byte[] data) {
        getDataReceived(data);
    }

    boolean isOTA(final byte[] data) {
        if (data == null) return false;
        if (data.length < 13) return false;
        return data[0] == 'P' && data[1] == 'I' && data[2] == 1 && data[10] == 6 && data[12] == (byte)0;
    }

    boolean isTracerRes(final byte[] data) {
        if (data == null) return false;
        // The tracer text starts at offset 12, so a reply needs more than 12 bytes.
        if (data.length <= 12) return false;
        return data[0] == 'P' && data[1] == 'I' && data[2] == 1 && data[10] == 2;
    }

    /**
     * Turns on tracer collection with a fresh buffer, sends cmd and returns the text gathered by
     * checkResReturn. The finally block turns collection off again even when write_tracer throws
     * or no reply arrives in time.
     */
    public String write_tracer_res(final String str_id) throws Exception {
        String str_result = "";
        try {
            _isTracerCmd = true;
            _sbTracerRes = new StringBuilder();
            boolean isOK = write_tracer(str_id);
            if (!isOK) {
                throw new Exception("tracer no response");
            }
            if (_sbTracerRes == null) {
                str_result = "";
            } else {
                str_result = _sbTracerRes.toString();
            }
            if (_isLogTxRx) {
                System.out.println(TAG + " [write_tracer_result]" + str_result);
            }
        } finally {
            _isTracerCmd = false;
            _sbTracerRes = null;
        }
        return str_result;
    }

    public boolean write_tracer(final String cmd) throws Exception {
        // The wait is registered before writing so that a reply arriving during write is still
        // caught. The reply must have 2 at offset 10 and 0x80 at offset 11.
        ResReadInfo rri = new ResReadInfo();
        rri.match_seq = new int[]{0, 1, 2, 10, 11};
        rri.match_data = new byte[]{'P', 'I', 1, 2, (byte) (0x80 + 0)};//0x80=128
        addRRI(rri);

        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        bout.write(new byte[]{'P', 'A', 2, 0, 0});
        // Keeps only the low 8 bits of each char.
        byte[] bytes = new byte[cmd.length()];
        for (int i = 0; i < cmd.length(); i++) {
            bytes[i] = (byte) cmd.charAt(i);
        }
        bout.write(bytes);
        byte[] cmd_bytes = bout.toByteArray();
        // Byte 4 holds the payload length after the five header bytes, so a 3-char command gives 8
        // - 5 = 3. The cast keeps only the low 8 bits.
        cmd_bytes[4] = (byte) (cmd_bytes.length - 5);
        this.write(cmd_bytes, "[write_tracer][" + cmd + "]");

        // Waits up to 3000 ms unless the reply has already matched; checkResReturn notifies rri
        // when it matches.
        if (!rri.IS_OK) {
            synchronized (rri) {
                rri.wait(3000);
            }
        }
        if (rri.IS_OK) {
            // The text after offset 11 is only logged; the caller gets just the match flag.
            if (rri.result != null && rri.result.length > 11) {
                int mlen = rri.result.length - 12;
                byte[] bytes2 = new byte[mlen];
                System.arraycopy(rri.result, 12, bytes2, 0, mlen);
                String str = new String(bytes2, StandardCharsets.UTF_8);
                if (_isLogTxRx) {
                    System.out.println(TAG + " [write_tracer_result]" + str);
                }
            }
        }
        return rri.IS_OK;
    }

    void checkResReturn(final List<byte[]> list_raw1) {
        // While a tracer command runs, appends the text after byte 11 of each tracer reply, in
        // arrival order.
        if (_isTracerCmd) {
            for (byte[] bytes : list_raw1) {
                if (isTracerRes(bytes)) {
                    try {
                        int len = bytes.length - 12;
                        byte[] bytes2 = new byte[len];
                        System.arraycopy(bytes, 12, bytes2, 0, len);
                        String str = new String(bytes2, StandardCharsets.UTF_8);
                        _sbTracerRes.append(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        boolean isDonent = _isCountMoreFrame;
        // The size check outside the lock only skips the locked scan when nothing is pending.
        if (_listRRI.size() > 0) {
            synchronized (this) {
                List<ResReadInfo> list_del = new ArrayList<ResReadInfo>();

                for (ResReadInfo rri : _listRRI) {
                    if (rri.isOK(list_raw1)) {
                        synchronized (rri) {
                            // notify needs rri's monitor, and the thread waiting in write_tracer
                            // then wakes and reads rri.IS_OK.
                            rri.notify();
                            list_del.add(rri);
                        }
                    } else {
                        // An unmatched entry older than 20000 ms since rri.start is dropped
                        // without notify, so its waiter times out on its own.
                        long len = System.currentTimeMillis() - rri.start;
                        if (len >= 20000) {
                            list_del.add(rri);//timeout,remove it
                        }
                    }
                }
                //remove matched and timed-out entries
                for (ResReadInfo o : list_del) {
                    // Entries are removed after the loop because removing them while iterating
                    // _listRRI would throw ConcurrentModificationException.
                    _listRRI.remove(o);
                }
            }
        }
        if (isDonent) {
            for (byte[] bytes : list_raw1) {
                if (isOTA(bytes)) {
                    _moreFrameCount++;
                    if (_isLogTxRx) {
                        System.out.println("RX2_moreFrameCount=" + _moreFrameCount);
                    }
                }
            }
        }
    }

    /**
     * Returns every complete frame in the buffer in order, and stops at the first incomplete one.
     */
    private List<byte[]> readNext() {
        List<byte[]> list = new ArrayList<byte[]>();
        while (_listBuf.size() > 0) {
            byte[] bytes = fetchNext();
            if (bytes == null) break;
            list.add(bytes);
        }
        return list;
    }

    private byte[] fetchNext() {
        // Ten bytes are needed to reach the length field at offsets 8-9.
        if (_listBuf.size() < 10) {
            return null;
        }

        // Drops and logs the leading bytes up to the first 'P','I' pair; if there is no pair, the
        // whole buffer is dropped.
        if (_listBuf.get(0) != 'P' || _listBuf.get(1) != 'I') {
            int len = _listBuf.size();
            int lastLen = _listBuf.size() - 1;
            for (int i = 0; i < lastLen; i++) {
                if (_listBuf.get(i) == 'P' && _listBuf.get(i + 1) == 'I') {
                    len = i;///got magic bytes
                    break;
                }
            }
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) _listBuf.remove(0);
            }
            System.err.println(TAG + "[ERROR1]" + Utils.toHexString(bytes, -1));
        }

        // The resync above may have left fewer than ten bytes.
        if (_listBuf.size() < 10) {
            return null;
        }

        int star = 8;
        // The frame length is the 16-bit little-endian value at offsets 8-9 plus the 10 header
        // bytes, so 0x05,0x00 gives 15. An incomplete frame returns null and stays in the buffer.
        int bLen = get2byteInt(_listBuf, star);
        bLen += 10;
        byte[] out_bytes = null;
        if (_listBuf.size() >= bLen) {
            out_bytes = new byte[bLen];
            for (int i = 0; i < bLen; i++) {
                out_bytes[i] = (byte) _listBuf.remove(0);
            }
        }
        return out_bytes;
    }

    //get 2byte as int
    int get2byteInt(final List<Byte> list_Byte, final int startIdx) {
        // Places the low byte, then the high byte, then two zero bytes, and reads a little-endian
        // int. The result is unsigned, 0 to 65535; for example 0x34,0x12 gives 0x1234.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(list_Byte.get(startIdx));
        byteBuffer.put(list_Byte.get(startIdx + 1));
        byteBuffer.put((byte) (0));
        byteBuffer.put((byte) (0));
        return byteBuffer.getInt(0);
    }

}
