package app.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import y9.g_2;

/**
 * Quản lý kết nối service UPnP (Control Point)
 */
public class ServiceBinder {
    public ServiceConnection connection = null;
    public e9.c_2 service = null;
    public Context context;
    public h9.b_2 controlPoint = null;
    public g_2 controller;

    public ServiceBinder(Context context, CastCallbackAdapter controller){
        this.context = context;
        this.controller = controller;
    }

    
    public h9.b_2 getControlPoint(){
        return controlPoint;
    }

    public ServiceConnection getConnection(){
        return this.connection;
    }

    public e9.c_2 getService(){
        return service;
    }

    public void createConnection(){
        // Built once and reused for every bind. getConnection returns null until this has run.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
	            // A binder of any other type throws ClassCastException here, outside the try
	            // below.
	            setService((e9.c_2) binder);
	            try {
		            // Register callback and read current ControlPoint from service
          		    service.d().b(controller);
          		    // If the call above throws, controlPoint stays null, and playMedia and
          		    // subscribeToEvents then return early.
          		    controlPoint = service.c();
                    service.c().b();
	            }catch(Exception e){ 
	            	e.printStackTrace(); 
	            }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service is cleared; controlPoint keeps its last value.
                service = null;
            }
        };
    }

    public void setService(e9.c_2 service){
        this.service = service;
    }

}
