package weltavia.dhcp;

public interface IMyTimer {
    void U3(MyTimer timer);
}
