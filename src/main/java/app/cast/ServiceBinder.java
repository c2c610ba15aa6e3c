/*
 * Manages the binding to a UPnP service: createConnection builds the ServiceConnection that
 * callers pass to bindService. When the service connects, the callback stores the service,
 * registers the stored registry listener, caches the control point and starts a device search.
 * createConnection must run before getConnection, which otherwise returns null.
 */
package app.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.RegistryListener;

/**
 * Quản lý kết nối service UPnP (Control Point)
 */
public class ServiceBinder {
    public ServiceConnection connection = null;
    public AndroidUpnpService service = null;
    public Context context;
    /**
     * Stays null until onServiceConnected assigns it, so callers check it before executing actions
     * on it.
     */
    public ControlPoint controlPoint = null;
    public RegistryListener controller;

    public ServiceBinder(Context context, CastCallbackAdapter controller){
        this.context = context;
        this.controller = controller;
    }

    
    public ControlPoint getControlPoint(){
        return controlPoint;
    }

    public ServiceConnection getConnection(){
        return this.connection;
    }

    public AndroidUpnpService getService(){
        return service;
    }

    public void createConnection(){
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
	            setService((AndroidUpnpService) binder);
	            // A failure while registering, reading the control point or searching is only
	            // printed. If it happens before the assignment below, controlPoint stays null.
	            try {
		            // Register callback and read current ControlPoint from service
          		    service.getRegistry().addListener(controller);
          		    controlPoint = service.getControlPoint();
                    service.getControlPoint().search();
	            }catch(Exception e){ 
	            	e.printStackTrace(); 
	            }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service reference is cleared here; controlPoint and the registered
                // listener are left as they are.
                service = null;
            }
        };
    }

    public void setService(AndroidUpnpService service){
        this.service = service;
    }

}
