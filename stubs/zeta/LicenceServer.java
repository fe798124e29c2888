/*
 * Stand-in for the Zeta licence server that postaci.connect asks (u2.aspx?KEY=U&ID=<lock code>),
 * which can't be had here. It always refuses: every request gets the body "false". Each request's
 * ID is printed on standard output.
 *
 * java zeta.LicenceServer PORT    listens on 127.0.0.1:PORT; the MIDlet reaches it through
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package zeta;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class LicenceServer
{
    public static HttpServer start(int port) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws IOException
            {
                String query = exchange.getRequestURI().getRawQuery();
                String id = "";
                if (query != null)
                {
                    for (String pair : query.split("&"))
                    {
                        if (pair.startsWith("ID="))
                        {
                            id = pair.substring(3);
                        }
                    }
                }
                System.out.println("Zeta: ID=" + id + " -> false");

                byte[] body = "false".getBytes("US-ASCII");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
        System.out.println("Zeta licence server stand-in on 127.0.0.1:" + args[0]);
    }
}
