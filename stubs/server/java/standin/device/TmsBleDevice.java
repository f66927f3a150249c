// Stand-in for a TMS (transcranial magnetic stimulation) device on BLE, as CureModelActivity drives
// it through BluetoothHelp2: TesDevice's GATT (service FFE0, notify FFE1 + CCC 0x2902, write FFE2),
// with the frames of that screen, which end in 55: 55aa LEN TYPE STATUS data CRC 55, LEN = bytes
// after 55aa, CRC-16/MODBUS over LEN..data as the app's CRC16Util gives it (getCrc2(calcCrc16)).
//
// Attach (switches the phone's Bluetooth on; detach in @After):
//   new TmsBleDevice("00:15:83:00:00:06").attach();
// Read state: linked(), device() (as TesDevice); frames() stays empty (these frames are not 55aa..55bb).
//
// Frames it answers: 12 00 mode (55AA06120001696155 and the like): 12 01 mode (01 = done; the screen
// opens 单刺激模式 for mode 00, 我的治疗 for 01). Others: no answer.
package standin.device;

import com.example.huayitms.utils.ByteUtils;
import com.example.huayitms.utils.CRC16Util;

public class TmsBleDevice extends TesDevice {

    public TmsBleDevice(String mac) {
        super(mac);
    }

    @Override
    protected void receive(byte[] data) {
        String f = ByteUtils.bytesToHex2(data);
        if (f.length() != 18 || !f.startsWith("55aa0612")) return;
        String reply = "55aa061201" + f.substring(10, 12);
        send(reply + CRC16Util.getCrc2(CRC16Util.calcCrc16(ByteUtils.hexToByte(reply), 2, 4)) + "55");
    }
}
