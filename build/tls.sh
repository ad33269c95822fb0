#!/usr/bin/env bash
# The backend stand-in's TLS key for the moving-order hosts' https URLs: $1/tls/backend.p12 (key, for
# -Dbackend.keystore) and $1/tls/trust.p12 (its certificate, for -Djavax.net.ssl.trustStore). Made once per target dir.
set -euo pipefail
d="$1/tls"; kt="$2/bin/keytool"
[ -f "$d/trust.p12" ] && exit 0
rm -rf "$d"; mkdir -p "$d"
"$kt" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.example \
  -ext SAN=dns:api.example,dns:orders.example,dns:moving.example -keystore "$d/backend.p12" -storepass stand-in
"$kt" -exportcert -alias backend -keystore "$d/backend.p12" -storepass stand-in -file "$d/backend.cer"
"$kt" -importcert -noprompt -alias backend -file "$d/backend.cer" -keystore "$d/trust.p12" -storepass stand-in
