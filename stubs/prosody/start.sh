#!/bin/bash
# Starts the project's Prosody (stubs/prosody/prosody.cfg.lua) in the background on loopback and
# waits until it is ready (pid file written and 127.0.0.1:5222 accepting). Makes on first use,
# under run/prosody/: the self-signed certificate for localhost (SAN localhost and
# conference.localhost) and the JKS trust store that the app's JVM uses
# (-Djavax.net.ssl.trustStore=run/prosody/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit).
# Does nothing when it already runs. Installs nothing (.ci/run installs prosody).
set -eu
here="$(cd "$(dirname "$0")" && pwd)"
run="$(cd "$here/../.." && pwd)/run/prosody"
cfg="$here/prosody.cfg.lua"
pidf="$run/prosody.pid"
mkdir -p "$run/data"
accepts() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }
if [ -f "$pidf" ] && kill -0 "$(cat "$pidf")" 2>/dev/null && accepts; then
  echo "prosody already runs (pid $(cat "$pidf"))"; exit 0
fi
if [ ! -f "$run/localhost.crt" ] || [ ! -f "$run/localhost.key" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=localhost" \
    -addext "subjectAltName=DNS:localhost,DNS:conference.localhost" \
    -keyout "$run/localhost.key" -out "$run/localhost.crt" 2>/dev/null
  rm -f "$run/truststore.jks"
fi
if [ ! -f "$run/truststore.jks" ]; then
  keytool -importcert -noprompt -alias localhost -file "$run/localhost.crt" \
    -keystore "$run/truststore.jks" -storetype JKS -storepass changeit >/dev/null 2>&1
fi
rm -f "$pidf"
nohup prosody -D --config "$cfg" >>"$run/prosody.out" 2>&1 &
for _ in $(seq 1 100); do
  if [ -f "$pidf" ] && accepts; then echo "prosody on 127.0.0.1:5222 (pid $(cat "$pidf"))"; exit 0; fi
  sleep 0.1
done
echo "prosody did not start; see $run/prosody.err and $run/prosody.out" >&2
tail -n 20 "$run/prosody.err" "$run/prosody.out" >&2 2>/dev/null || true
exit 1
