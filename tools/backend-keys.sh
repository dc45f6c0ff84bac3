#!/usr/bin/env bash
# Makes the backend stand-in's TLS key (server.p12, for every host name in stubs/backend/hosts)
# and the trust store that the tests' JVM is given (trust.p12). Usage: backend-keys.sh BUILD_DIR
set -euo pipefail
out="$1/backend"
[ -f "$out/trust.p12" ] && exit 0
mkdir -p "$out"
san=$(tr -s ' ' '\n' < stubs/backend/hosts | grep -v -e '^127\.' -e '^localhost$' -e '^$' | sed 's/^/dns:/' | paste -sd,)
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app-host.example \
    -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit
keytool -exportcert -alias backend -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer"
keytool -importcert -noprompt -alias backend -file "$out/server.cer" -keystore "$out/trust.p12" \
    -storetype PKCS12 -storepass changeit
